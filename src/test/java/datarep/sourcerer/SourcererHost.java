package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import datarep.simplicity.SourceContext;

/**
 * Test helper: the Code Sourcerer opened over an empty form, as the IDE opens it, and a compiler
 * for the snippets it writes.
 */
class SourcererHost {

  final Frame form = new Frame("form");
  final TextArea out = new TextArea();
  final CodeSourcerer host;

  /** The host over a form that holds the given named parts. */
  SourcererHost(Component... parts) {
    for (Component part : parts) form.add(part);
    host = new CodeSourcerer(form, new SourceContext(form), out);
  }

  SourceStep start(String wizard) {
    host.startWizard(wizard);
    return host.getStep();
  }

  SourceStep step() {
    return host.getStep();
  }

  boolean advance() {
    return host.advance();
  }

  /** Presses OK until the wizard ends, and returns the snippet. */
  String finish() {
    while (host.getStep() != null) assertTrue(host.getStep().getClass().getName(), host.advance());
    return out.getText();
  }

  void close() {
    host.dispose();
    form.dispose();
  }

  /** Types into the text field of a path prompt. */
  static void type(Container pathField, String text) {
    ((TextField) pathField.getComponent(1)).setText(text);
  }

  /**
   * Compiles the class against the program's classes, with the import lines that snippets carry
   * moved to the top, and loads it.
   */
  static Class compile(String className, String source) throws Exception {
    StringBuilder imports = new StringBuilder();
    StringBuilder body = new StringBuilder();
    for (String line : source.split("\n")) (line.trim().startsWith("import ") ? imports : body).append(line).append('\n');
    File dir = Files.createTempDirectory("snippet").toFile();
    File src = new File(dir, className + ".java");
    Files.write(src.toPath(), (imports.toString() + body).getBytes("UTF-8"));
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int rc = ToolProvider.getSystemJavaCompiler().run(null, null, err, "-nowarn", "-cp",
        System.getProperty("java.class.path"), "-d", dir.getPath(), src.getPath());
    assertEquals(err + "\n" + imports + body, 0, rc);
    return new URLClassLoader(new URL[] { dir.toURI().toURL() }, SourcererHost.class.getClassLoader()).loadClass(className);
  }

  /** Starts a static String method of the class on its own thread; its result or failure lands in result[0]. */
  static Thread startCall(final Class c, final String method, final String[] result) {
    Thread call = new Thread(() -> {
      try {
        result[0] = (String) c.getMethod(method).invoke(null);
      }
      catch (Exception e) {
        result[0] = e.toString();
      }
    });
    call.start();
    return call;
  }
}
