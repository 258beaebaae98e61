/*
 * Holds the push-message permission name, prefixed with this application's ID.
 */
package com.galdador.ehealth;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.galdador.ehealth.rbs_bd.permission.JPUSH_MESSAGE";
  }
}
