/*
 * Holds custom permission names as string constants in the nested permission class, so code can
 * refer to them by field instead of repeating the literal strings.
 */
package com.galverel.mtdl;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.galverel.mtdl.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.galverel.mtdl.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.galverel.mtdl.permission.MIPUSH_RECEIVE";
    public static final String mtdl="getui.permission.GetuiService.com.galverel.mtdl";
  }
}
