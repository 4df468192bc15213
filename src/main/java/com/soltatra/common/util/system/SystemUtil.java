package com.soltatra.common.util.system;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

/**
 * Holds one shared instance per supported OS and architecture, and resolves the JVM's own OS and
 * architecture once, at class load.
 */
public class SystemUtil {
   /**
    * All supported Operating Systems.
    */
   public final static OperatingSystem AIX = new AixOperatingSystem();
   public final static OperatingSystem LINUX = new LinuxOperatingSystem();
   public final static OperatingSystem REDHAT_LINUX = new RedhatLinuxOperatingSystem();
   public final static OperatingSystem REDHAT_EL21_LINUX = new RedhatEl21OperatingSystem();
   public final static OperatingSystem REDHAT_EL4_LINUX = new RedhatEl4OperatingSystem();
   public final static OperatingSystem REDHAT_EL5_LINUX = new RedhatEl5OperatingSystem();
   public final static OperatingSystem SUSE_LINUX = new SuseLinuxOperatingSystem();
   public final static OperatingSystem SUSE_ES101_LINUX = new SuseEs101LinuxOperatingSystem();
   public final static OperatingSystem SOLARIS = new SolarisOperatingSystem();
   public final static OperatingSystem HPUX = new HpuxOperatingSystem();
   public final static OperatingSystem WINDOWS = new WindowsOperatingSystem();
   public final static OperatingSystem WINDOWS_NT = new WindowsNtOperatingSystem();
   public final static OperatingSystem WINDOWS_2000 = new Windows2kOperatingSystem();
   public final static OperatingSystem WINDOWS_XP = new WindowsXpOperatingSystem();
   public final static OperatingSystem WINDOWS_2003 = new Windows2003OperatingSystem();

   /**
    * Null if no entry in OPERATING_SYSTEMS matches os.name. getFullSystemName then prints "null"
    * for the OS part.
    */
   public final static OperatingSystem CURRENT_OS;

   /**
    * The order matters: getOsFor returns the first match. The specific Red Hat, SUSE and Windows
    * versions must come before LINUX and WINDOWS, or the generic entries would win. REDHAT_LINUX
    * and SUSE_LINUX are left out, so on those systems without a matching version LINUX is chosen.
    */
   protected final static Collection OPERATING_SYSTEMS = new ArrayList();
   static {
      //check most specific conditions first
      OPERATING_SYSTEMS.add(AIX);
      OPERATING_SYSTEMS.add(REDHAT_EL21_LINUX);
      OPERATING_SYSTEMS.add(REDHAT_EL4_LINUX);
      OPERATING_SYSTEMS.add(REDHAT_EL5_LINUX);
      OPERATING_SYSTEMS.add(SUSE_ES101_LINUX);
      OPERATING_SYSTEMS.add(SOLARIS);
      OPERATING_SYSTEMS.add(HPUX);
      OPERATING_SYSTEMS.add(WINDOWS_NT);
      OPERATING_SYSTEMS.add(WINDOWS_2000);
      OPERATING_SYSTEMS.add(WINDOWS_2003);
      OPERATING_SYSTEMS.add(WINDOWS_XP);
      OPERATING_SYSTEMS.add(LINUX);
      OPERATING_SYSTEMS.add(WINDOWS);

      // This runs after the list is filled. Red Hat and SUSE entries read files under /etc here,
      // at class load.
      CURRENT_OS = getOsFor(System.getProperty("os.name"));
   }

   /**
    * All supported hardware platforms.
    */
   public final static SystemArchitecture X86 = new Ia32SystemArchitecture();
   public final static SystemArchitecture IA64 = new Ia64SystemArchitecture();
   public final static SystemArchitecture PARISC = new PariscSystemArchitecture();
   public final static SystemArchitecture PPC = new PowerpcSystemArchitecture();
   public final static SystemArchitecture SPARC = new SparcSystemArchitecture();

   /**
    * Null if os.arch matches none of the entries, e.g. "amd64".
    */
   public final static SystemArchitecture CURRENT_ARCH;
   protected final static List ARCHITECTURES = new ArrayList();
   static {
      ARCHITECTURES.add(X86);
      ARCHITECTURES.add(IA64);
      ARCHITECTURES.add(PARISC);
      ARCHITECTURES.add(PPC);
      ARCHITECTURES.add(SPARC);

      // These patterns are case-sensitive, but the raw os.arch is passed here without
      // lower-casing.
      CURRENT_ARCH = getArchFor(System.getProperty("os.arch"));
   }

   /**
    * @return a string containing the operating system and architecture in which the product is currently running. os-arch eg. linux-x86,windows-x86.
    */
   public static String getFullSystemName() {
      // Both parts use toString, e.g. "linux-x86"; a part that did not resolve prints as "null".
      return CURRENT_OS + "-" + CURRENT_ARCH;
   }

   /**
    * @param osName
    *           as returned by System.getProperty("os.name")
    * @param osArch
    *           as returned by System.getProperty("os.arch")
    */
   public static String getFullSystemNameFor(String osName, String osArch) {
      // Either part may be null, and then prints as "null".
      OperatingSystem os = getOsFor(osName);
      SystemArchitecture arch = getArchFor(osArch);
      return os + "-" + arch;
   }

   /**
    * @param osName
    *           os.name system property
    * @return an operating system object that corresponds to the passed name, null if the passed name does not match an operating system.
    */
   public static OperatingSystem getOsFor(final String osName) {
      // CollectionUtils.find returns the first element the predicate accepts, or null if none
      // does.
      return (OperatingSystem) CollectionUtils.find(OPERATING_SYSTEMS, new Predicate() {
         public boolean evaluate(Object o) {
            return ((OperatingSystem) o).matchesOperatingSystem(osName);
         }
      });
   }

   /**
    * @param osArch
    *           os.arch system property
    * @return an architecture object that corresponds to the passed name, null if the passed name does not match an architecture.
    */
   public static SystemArchitecture getArchFor(final String osArch) {
      return (SystemArchitecture) CollectionUtils.find(ARCHITECTURES, new Predicate() {
         public boolean evaluate(Object o) {
            return ((SystemArchitecture) o).matchesArchitecture(osArch);
         }
      });
   }

   /**
    * @return true if the OS in which the product is running is Windows. If this code is being run in aix it would return false.
    */
   public static boolean isWindows() {
      return WINDOWS.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS in which the product is running is Windows NT.
    */
   public static boolean isWindowsNt() {
      return WINDOWS_NT.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS is Microsoft Windows 2000.
    */
   public static boolean isWindows2000() {
      return WINDOWS_2000.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS is Microsoft Windows 2003.
    */
   public static boolean isWindows2003() {
      return WINDOWS_2003.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS is Microsoft Windows XP.
    */
   public static boolean isWindowsXp() {
      return WINDOWS_XP.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS in which the product is running is Solaris. If this code is being run in linux it would return false.
    */
   public static boolean isSolaris() {
      return SOLARIS.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS in which the product is running is Solaris on x86. If this code is being run in linux it would return false.
    */
   public static boolean isSolarisX86() {
      // Both tests are against the running JVM, not the values cached at load.
      return SOLARIS.isCurrentOperatingSystem() && X86.isCurrentArchitecture();
   }

   /**
    * @return true if the OS in which the product is running is HP-UX. If this code is being run in linux it would return false.
    */
   public static boolean isHpux() {
      return HPUX.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS in which the product is running is HP-UX on ia64. If this code is being run in linux it would return false.
    */
   public static boolean isHpuxIa64() {
      return HPUX.isCurrentOperatingSystem() && IA64.isCurrentArchitecture();
   }

   /**
    * @return true if the OS in which the product is running is AIX. If this code is being run in linux it would return false.
    */
   public static boolean isAix() {
      return AIX.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS in which the product is running is Linux. If this code is being run in AIX it would return false.
    */
   public static boolean isLinux() {
      return LINUX.isCurrentOperatingSystem();
   }

   /**
    * @return true if this is Red Hat Enterprise Linux 2.1. If this code is being run in AIX it would return false.
    */
   public static boolean isRedHatEL21() {
      return REDHAT_EL21_LINUX.isCurrentOperatingSystem();
   }

   /**
    * @return true if this is Red Hat Enterprise Linux 4. If this code is being run in AIX it would return false.
    */
   public static boolean isRedHatEL4() {
      return REDHAT_EL4_LINUX.isCurrentOperatingSystem();
   }

   /**
    * @return true if this is Red Hat Enterprise Linux 5. If this code is being run in AIX it would return false.
    */
   public static boolean isRedHatEL5() {
      return REDHAT_EL5_LINUX.isCurrentOperatingSystem();
   }
   
   /**
    * @return true if this is SuSE Linux Enterprise Server 10
    */
   public synchronized static boolean isSuseES101() {
      // The only synchronized check; it serialises calls on the class lock.
      return SUSE_ES101_LINUX.isCurrentOperatingSystem();
   }

   /**
    * @return true if the OS in which the product is running is a POSIX enabled OS. If this code is being run in windows it would return false.
    */
   public static boolean isPosix() {
      // Any OS other than Windows counts as POSIX, including one that is not recognised.
      return !isWindows();
   }

   /**
    * @return the local host name, Cannonical Name
    */
   public static String getLocalHost() {
      // Returned when the local host cannot be resolved.
      String host = "localhost";
      try {
         host = InetAddress.getLocalHost().getCanonicalHostName();
      } catch (UnknownHostException ex) {
      }
      return host;
   }

   /**
    * @return List of hostnames that this host is known by (reverse dns lookup)
    */
   public static String[] getAllHostNames(String hostname) {
      // Stays null if the name does not resolve, so callers must check for null.
      String[] names = null;
      try {
         InetAddress[] addrs = InetAddress.getAllByName(hostname);
         names = new String[addrs.length];
         for (int i = 0; i < addrs.length; i++) {
            InetAddress addr = addrs[i];
            // One canonical name per resolved address. Where a lookup gives no name, the address
            // text is returned, so entries may repeat.
            names[i] = addr.getCanonicalHostName();
         }
      } catch (UnknownHostException ex) {
      }
      return names;
   }

}
