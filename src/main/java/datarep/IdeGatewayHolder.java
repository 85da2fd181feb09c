/*
 * Gives static access to one installed IdeGateway, forwarding every call to it unchanged.
 * setGateway must run before any other method, because the gateway field starts null and each
 * forwarder dereferences it. Installing a new gateway redirects all later calls.
 */
package datarep;

import datarep.ide.Group;
import datarep.ide.ProgramSettings;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

/**
 *  This class provides static access to the installed IdeGateway.
 */
public class IdeGatewayHolder {

  /**
   * The single gateway shared by all callers; it is null until setGateway is called.
   */
  private static IdeGateway gateway;

  public static String getDir() {
    return gateway.getDir();
  }

  public static String getSoundsDir() {
    return gateway.getSoundsDir();
  }

  public static Vector getClassPath() {
    return gateway.getClassPath();
  }

  public static Vector getGroups() {
    return gateway.getGroups();
  }

  public static ProgramSettings getSettings() {
    return gateway.getSettings();
  }

  public static File getDataDirectory() {
    return gateway.getDataDirectory();
  }

  public static String getDisplayName(File sourceFile) {
    return gateway.getDisplayName(sourceFile);
  }

  public static String getRelativeName(File sourceFile) {
    return gateway.getRelativeName(sourceFile);
  }

  public static String getGroupName(Group group) {
    return gateway.getGroupName(group);
  }

  public static Frame getMainFrame() {
    return gateway.getMainFrame();
  }

  public static ClassLoader getClassLoader() {
    return gateway.getClassLoader();
  }

  public static void setGateway(IdeGateway g) {
    // Replaces the gateway without synchronization, so the last call wins; a null argument is
    // stored as given.
    gateway = g;
  }

}
