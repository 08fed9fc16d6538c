/* Stand-in for a DianJin ad-wall SDK result type; used only as a type argument here. */
package com.norvania.dianjinweb.appcache;

public class WallInfo {
}
