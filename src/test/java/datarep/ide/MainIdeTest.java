package datarep.ide;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

import datarep.IdeGatewayHolder;

public class MainIdeTest {

  @Test
  public void opensAWorkspaceAndRunsAClassFromIt() throws Exception {
    File ws = Files.createTempDirectory("ws").toFile();
    System.setProperty("simplicity.data", new File(ws, "data").getPath());
    File src = new File(ws, "demo/Ping.java");
    src.getParentFile().mkdirs();
    Files.write(src.toPath(), ("package demo; public class Ping { public static void main(String[] a)"
        + " { System.setProperty(\"ping\", \"ran\"); } }").getBytes("UTF-8"));
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.getPath()));

    MainIde ide = new MainIde(new String[0]);
    ide.openWorkspace(ws);
    assertEquals(ws.getCanonicalPath(), new File(IdeGatewayHolder.getDir()).getCanonicalPath());
    ide.runClass("demo.Ping");
    assertEquals("ran", System.getProperty("ping"));
    ide.dispose();
  }
}
