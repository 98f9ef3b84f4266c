/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class JoinHistoryEntity implements Serializable{
}
