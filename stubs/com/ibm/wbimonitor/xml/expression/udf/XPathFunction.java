package com.ibm.wbimonitor.xml.expression.udf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the business-monitoring server's annotation that marks a static method as a
 * user-defined XPath function. The server itself is not part of this project.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XPathFunction {
    String namespaceName();

    String localName();

    String description() default "";

    boolean isDeterministic() default false;

    boolean isSelfContained() default false;
}
