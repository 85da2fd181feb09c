/*
 * Compiles three classes into a temporary workspace, where demo.A calls demo.B and demo.skip.C. It
 * then opens that workspace in the IDE and builds the jar for demo.A with java. and demo.skip.
 * excluded and compression off. The test checks that the jar stores exactly A and B and that every
 * stored entry reads through cleanly.
 */
package datarep.classact;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.io.FileInputStream;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

import datarep.ide.MainIde;

public class JarBuilderDialogTest {

  private static File source(File ws, String path, String text) throws Exception {
    File f = new File(ws, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("UTF-8"));
    return f;
  }

  @Test
  public void storedJarHoldsTheReachedClassesButNotTheExcludedOnes() throws Exception {
    File ws = Files.createTempDirectory("jarws").toFile();
    // Set before the IDE is built, so the property points its data directory inside the temporary
    // workspace.
    System.setProperty("simplicity.data", new File(ws, "data").getPath());
    File a = source(ws, "demo/A.java", "package demo; public class A { public static void main(String[] s)"
        + " { B.run(); demo.skip.C.run(); } }");
    File b = source(ws, "demo/B.java", "package demo; public class B { static void run() {} }");
    File c = source(ws, "demo/skip/C.java", "package demo.skip; public class C { public static void run() {} }");
    // The compiler returns 0 on success; -d writes the classes under ws, following their package
    // folders.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-d", ws.getPath(), a.getPath(), b.getPath(), c.getPath()));

    MainIde ide = new MainIde(new String[0]);
    ide.openWorkspace(ws);
    JarBuilderDialog dialog = new JarBuilderDialog(ide, "demo.A");
    dialog.excludeText.setText("java.\ndemo.skip.");
    dialog.compressCheckBox.setState(false);
    dialog.buildJarFile();

    // The jar is expected in the workspace, named after the main class with its dot replaced by an
    // underscore.
    ZipFile jar = new ZipFile(new File(ws, "demo_A.jar"));
    assertNotNull(jar.getEntry("demo/A.class"));
    assertNotNull(jar.getEntry("demo/B.class"));
    assertNull(jar.getEntry("demo/skip/C.class"));
    // Two entries means the jar holds nothing besides the two reached classes.
    assertEquals(2, jar.size());
    jar.close();
    // Reading through the local headers checks each stored entry's size and CRC.
    ZipInputStream in = new ZipInputStream(new FileInputStream(new File(ws, "demo_A.jar")));
    while (in.getNextEntry() != null) while (in.read(new byte[512]) > 0) { }
    in.close();
    dialog.dispose();
    ide.dispose();
  }
}
