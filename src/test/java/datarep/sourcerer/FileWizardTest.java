/*
 * Runs the file wizards through SourcererHost and compiles their snippets: create a File, rename,
 * exists, delete, copy and FileDialog. The first test puts each snippet after the create snippet,
 * which declares theFile, and runs them against a real temporary file. The other tests check that
 * a Windows path keeps its backslashes as literals, and that the copy and FileDialog pages use the
 * variable names typed into them.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileWizardTest {

  @Test
  public void fileSnippetsCheckDeleteAndRenameARealFile() throws Exception {
    File dir = Files.createTempDirectory("files").toFile();
    File a = new File(dir, "a.txt");
    File b = new File(dir, "b.txt");
    SourcererHost h = new SourcererHost();
    FileConstructorPage make = (FileConstructorPage) h.start("Create a File object");
    // The path is still empty, so the page refuses to advance.
    assertFalse(h.advance());
    SourcererHost.type(make.pathField, a.getPath());
    make.textValueChanged(null);
    String create = h.finish();
    FileRenamePage rename = (FileRenamePage) h.start("Rename a file");
    assertFalse(h.advance());
    SourcererHost.type(rename.newPathField, b.getPath());
    rename.textValueChanged(null);
    String renameCode = h.finish();
    h.start("Does a file exist?");
    String exists = h.finish();
    h.start("Delete a file");
    String delete = h.finish();
    // Each method begins with the create snippet so it has theFile. The method bodies return
    // exists or success, so those are the variables the snippets must declare.
    Class jobs = SourcererHost.compile("FileJobs", "import java.io.*;\npublic class FileJobs {\n"
        + "public static boolean exists() throws Exception {\n" + create + exists + "return exists; }\n"
        + "public static boolean delete() throws Exception {\n" + create + delete + "return success; }\n"
        + "public static boolean rename() throws Exception {\n" + create + renameCode + "return success; }\n}\n");

    // Sequence: with a.txt missing, exists is false; once it is created, exists is true; delete
    // removes it; after it is recreated, rename moves it to b.txt.
    assertFalse(a.exists());
    assertEquals(false, jobs.getMethod("exists").invoke(null));
    assertTrue(a.createNewFile());
    assertEquals(true, jobs.getMethod("exists").invoke(null));
    assertEquals(true, jobs.getMethod("delete").invoke(null));
    assertFalse(a.exists());
    assertTrue(a.createNewFile());
    assertEquals(true, jobs.getMethod("rename").invoke(null));
    assertTrue(b.exists() && !a.exists());
    h.close();
  }

  @Test
  public void aWindowsPathKeepsItsBackslashes() throws Exception {
    SourcererHost h = new SourcererHost();
    FileConstructorPage make = (FileConstructorPage) h.start("Create a File object");
    SourcererHost.type(make.pathField, "C:\\temp\\new.txt");
    make.textValueChanged(null);
    String create = h.finish();
    h.close();
    Class job = SourcererHost.compile("WinPath", "import java.io.*;\npublic class WinPath {\n"
        + "public static String path() {\n" + create + "return theFile.getPath(); }\n}\n");
    // The Java literal "C:\\temp\\new.txt" is a path with single backslashes, so getting it back
    // unchanged shows the snippet escaped each one.
    assertEquals("C:\\temp\\new.txt", job.getMethod("path").invoke(null));
  }

  @Test
  public void copyAndFileDialogSnippetsNameTheirFiles() throws Exception {
    SourcererHost h = new SourcererHost();
    FileCopyPage copy = (FileCopyPage) h.start("Copy a file");
    copy.sourceField.setText("theIn");
    copy.textValueChanged(null);
    // With only the source named, the page refuses; a destination is required too.
    assertFalse(h.advance());
    copy.destinationField.setText("theOut");
    copy.textValueChanged(null);
    // The copy snippet calls _fileCopy with the two names typed, so the class it is pasted into
    // must provide that method.
    assertEquals("_fileCopy(theIn, theOut);", h.finish().trim());

    FileDialogPage dialog = (FileDialogPage) h.start("Choose a file with a FileDialog");
    dialog.titleField.setText("Save as");
    dialog.saveOption.setState(true);
    // An empty file name blocks advance. The name "target" later becomes the variable that
    // choose() assigns to chosen.
    dialog.fileNameField.setText("");
    dialog.textValueChanged(null);
    assertFalse(h.advance());
    dialog.fileNameField.setText("target");
    dialog.textValueChanged(null);
    String code = h.finish();
    assertTrue(code, code.contains("\"Save as\", FileDialog.SAVE);"));
    // Chooser defines _getFrame for the snippet to call. The code is only compiled, so no dialog
    // opens.
    SourcererHost.compile("Chooser", "import java.awt.*;\nimport java.io.*;\npublic class Chooser extends Frame {\n"
        + "File chosen;\nFrame _getFrame(Object o) { return this; }\nvoid choose() {\n" + code + "chosen = target;\n}\n}\n");
    h.close();
  }
}
