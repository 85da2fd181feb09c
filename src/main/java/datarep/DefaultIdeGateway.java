/*
 * Implements IdeGateway by reading every value at call time from the running IDE through
 * MainIde.instance, so it depends on that instance having been set. The collection getters return
 * the IDE's own Vector fields, so callers see and share the live lists instead of snapshots. Only
 * getDataDirectory and getGroupName avoid MainIde.instance.
 */
package datarep;

import datarep.ide.DataDirectory;
import datarep.ide.Group;
import datarep.ide.MainIde;
import datarep.ide.ProgramSettings;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

/**
 *  This is the default interface between the Simplicity IDE and
 *  the remainder of Simplicity classes.
 */

public class DefaultIdeGateway implements IdeGateway {
    
    public String getDir() {
        return MainIde.instance.dir;
    }
    
    public String getSoundsDir() {
        // Appends the platform separator and "Sounds" to the IDE directory; for example,
        // "/opt/app" gives "/opt/app/Sounds".
        return MainIde.instance.dir + File.separator + "Sounds";
    }
    
    public Vector getClassPath() {
        return MainIde.instance.getIDE().classPath;
    }
    
    public Vector getGroups() {
        return MainIde.instance.getIDE().groups;
    }
    
    public ProgramSettings getSettings() {
        return MainIde.instance.getIDE().settings;
    }
    
    public File getDataDirectory() {
        // Comes from DataDirectory rather than from the IDE instance.
        return DataDirectory.getDirectory();
    }

    public String getDisplayName(File sourceFile) {
        return MainIde.instance.getIDE().getDisplayName(sourceFile);
    }

    public String getRelativeName(File sourceFile) {
        return MainIde.instance.getIDE().getRelativeName(sourceFile);
    }
    
    public String getGroupName(Group group) {
        // Delegates to a static MainIde method, so no IDE instance is needed here.
        return MainIde.getGroupName(group);
    }
    
    public Frame getMainFrame() {
        // The object returned by getIDE() is itself the main Frame.
        return MainIde.instance.getIDE();
    }
    
    public ClassLoader getClassLoader() {
        return MainIde.instance.getIDE().getProgramClassLoader();
    }
    
}
