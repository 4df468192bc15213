/*
 * Defines a fixed set of SSH version constants, each with a display name. getVersion maps a name
 * string to one of them, and equals compares those names.
 */
package com.soltatra.ipdevice;

/** Known SSH versions.
 */
public class SSHVersion {
  /** SSH version 1 */
  public static final SSHVersion SSH1 = new SSHVersion("SSH-1");
  /** SSH version 2 */
  public static final SSHVersion SSH2 = new SSHVersion("SSH-2");

  public static final SSHVersion DONT_CARE = new SSHVersion("Don't care");


  private String m_name;
  public boolean equals(Object object) {
    return this == object ||
        (object != null &&
        object instanceof SSHVersion &&
        m_name.equals(((SSHVersion)object).m_name));
  }
  public String toString() {
    return m_name;
  }

  private SSHVersion(String name) {
    m_name = name;
  }

  /**
   * Takes either a constant's name or the same name without the hyphen, so "SSH2" and "SSH-2" both
   * give SSH2. Any other text, including "ssh2", gives DONT_CARE.
   */
  public static SSHVersion getVersion(String name) {
    if (name.equals(SSHVersion.SSH1.toString()) ||
        name.equals("SSH1")) {
      return SSHVersion.SSH1;
    }
    else
    if (name.equals(SSHVersion.SSH2.toString()) ||
        name.equals("SSH2")) {
      return SSHVersion.SSH2;
    }
    else {
      return SSHVersion.DONT_CARE;
    }
  }
}
