/*
 * Builds a finder from two root class names, one of which does not exist, with java., javax. and
 * sun. excluded. The test checks that the real root is listed, the missing one is left out, no
 * java. class appears, and the root's class bytes can be opened as a stream.
 */
package datarep.classact.classfile;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClassDependencyFinderTest {

  @Test
  public void followsReferencesAndLeavesOutExcludedPrefixes() {
    ClassDependencyFinder finder = new ClassDependencyFinder(
        new String[] { "datarep.common.MessageBox", "no.such.Missing" },
        new String[] { "java.", "javax.", "sun." }, getClass().getClassLoader());
    List<String> names = Arrays.asList(finder.getClassNames());
    assertTrue(names.contains("datarep.common.MessageBox"));
    assertFalse(names.contains("no.such.Missing"));
    // The failing name is given as the message, so a failure shows which class got through.
    for (String n : names) assertFalse(n, n.startsWith("java."));
    assertNotNull(finder.getClassStream("datarep.common.MessageBox"));
  }
}
