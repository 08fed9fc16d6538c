package com.norvania.dianjinweb.appcache;

/**
 * Class holding color values and common dimensions for unified styles
 * throughout.
 *
 */
public class Theme {

}
