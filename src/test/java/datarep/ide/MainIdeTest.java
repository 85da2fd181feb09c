/*
 * Checks that MainIde opens a workspace folder and runs classes found both in that folder and in a
 * jar in its lib folder. Each class is compiled from generated source whose main sets a system
 * property to "ran", so running it shows up in that property. simplicity.data points inside the
 * temporary workspace.
 */
package datarep.ide;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

import datarep.IdeGatewayHolder;

public class MainIdeTest {

  @Test
  public void opensAWorkspaceAndRunsClassesFromItsFolderAndFromAJarInItsLib() throws Exception {
    File ws = Files.createTempDirectory("ws").toFile();
    System.setProperty("simplicity.data", new File(ws, "data").getPath());
    File src = new File(ws, "demo/Ping.java");
    compile(src, "Ping", "ping");
    // Pong is compiled outside the workspace, so the only copy the IDE can reach is the one in
    // lib/pong.jar.
    File outside = Files.createTempDirectory("jarsrc").toFile();
    File pong = new File(outside, "demo/Pong.java");
    compile(pong, "Pong", "pong");
    new File(ws, "lib").mkdirs();
    JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(ws, "lib/pong.jar")));
    jar.putNextEntry(new JarEntry("demo/Pong.class"));
    jar.write(Files.readAllBytes(new File(outside, "demo/Pong.class").toPath()));
    jar.close();

    MainIde ide = new MainIde(new String[0]);
    ide.openWorkspace(ws);
    // Both paths are made canonical so that different spellings of the same folder compare equal.
    assertEquals(ws.getCanonicalPath(), new File(IdeGatewayHolder.getDir()).getCanonicalPath());
    ide.runClass("demo.Ping");
    assertEquals("ran", System.getProperty("ping"));
    ide.runClass("demo.Pong");
    assertEquals("ran", System.getProperty("pong"));
    ide.dispose();
  }

  private static void compile(File src, String name, String property) throws Exception {
    src.getParentFile().mkdirs();
    Files.write(src.toPath(), ("package demo; public class " + name + " { public static void main(String[] a)"
        + " { System.setProperty(\"" + property + "\", \"ran\"); } }").getBytes("UTF-8"));
    // run returns 0 when compilation succeeds. With no -d option, the class file is written next
    // to its source.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.getPath()));
  }
}
