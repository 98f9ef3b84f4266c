package com.galnefen.lordania.remotecall;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段校验: the value of the marked field must match {@link #pattern()}, else
 * {@code Request.check()} throws with {@link #errorMessage()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Check {

	String pattern();

	String errorMessage();
}
