/* Stand-in for the DianJin ad-wall SDK's JSON field name annotation (read by JsonMapper). */
package com.norvania.dianjinweb.appcache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
	String name();
}
