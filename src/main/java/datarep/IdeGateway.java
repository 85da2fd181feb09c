/*
 * Defines what the rest of the code may ask of the IDE: its directories, class path, groups,
 * settings, source file names, main frame and program class loader. IdeGatewayHolder forwards to
 * one installed implementation of it.
 */
package datarep;

import datarep.ide.Group;
import datarep.ide.ProgramSettings;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

/**
 *  This is the interface between the Simplicity IDE and
 *  the remainder of Simplicity classes.
 */

public interface IdeGateway {

  public String getDir(); 
  public String getSoundsDir();
  public Vector getClassPath();
  public Vector getGroups();
  public ProgramSettings getSettings();
  public File getDataDirectory();
  public String getDisplayName(File sourceFile);
  public String getRelativeName(File sourceFile);
  public String getGroupName(Group group);
  public Frame getMainFrame();
  public ClassLoader getClassLoader();
  
}
