/*
 * Collects what the steps of one wizard set and assembles the snippet. The steps use several
 * names for the same part: methodName and callName are the call, arguments and args its leading
 * arguments, and exceptions, thrownExceptions, declaredExceptions and constructorExceptions the
 * one list of exceptions to catch. value holds an intermediate text for the step that follows;
 * it is not written itself. The snippet is, in order:
 *   declarations, as written;
 *   when exceptions are named, a try block around all that follows but the suffix's catch;
 *   setup, then preamble;
 *   the main statement: declaration and " = ", code, creationPrefix, target and "." (unless
 *   includeTarget is cleared), the call with arguments, then variables, then trailingArgs, and
 *   expression; statement follows the call on a line of its own, or without a call it ends the
 *   main statement; a ';' closes the main statement unless it already ends in ';' or '}';
 *   suffix.
 * A declared variable that the try block assigns is declared ahead of the try, so it stays in
 * scope; the catch clauses list a subclass before its superclass.
 */
package datarep.sourcerer;

import java.util.StringTokenizer;
import java.util.Vector;

public class CodeBuilder {

  public String declarations = "";
  public String setup = "";
  public String preamble = "";
  public String declaration = "";
  public String code = "";
  public String creationPrefix = "";
  public String target = "";
  public boolean includeTarget = true;
  public String methodName = "";
  public String callName = "";
  public Vector arguments = new Vector();
  public Vector args = arguments;
  public Vector variables = new Vector();
  public Vector trailingArgs = new Vector();
  public String expression = "";
  public String statement = "";
  public String suffix = "";
  public String value = "";
  public Vector exceptions = new Vector();
  public Vector thrownExceptions = exceptions;
  public Vector declaredExceptions = exceptions;
  public Vector constructorExceptions = exceptions;

  private static String text(String s) {
    return s == null ? "" : s;
  }

  public String build() {
    StringBuffer out = new StringBuffer(text(declarations));
    Vector catches = catchOrder();
    String decl = text(declaration).trim();
    String body = text(setup) + text(preamble);
    String main;
    if (!catches.isEmpty() && decl.length() > 0) {
      String name = decl.substring(decl.lastIndexOf(' ') + 1);
      out.append(decl).append(" = ").append(defaultValue(decl)).append(";\n");
      main = name + " = ";
    }
    else main = decl.length() > 0 ? decl + " = " : "";
    main += text(code) + text(creationPrefix);
    String call = text(callName).length() > 0 ? callName : text(methodName);
    if (call.length() > 0) {
      if (includeTarget && text(target).length() > 0) main += target + ".";
      main += call + "(" + join() + ")";
    }
    main += text(expression);
    if (call.length() == 0) main += text(statement);
    body += terminate(main);
    if (call.length() > 0 && text(statement).trim().length() > 0) {
      body += terminate(statement.trim());
    }
    body += text(suffix);
    if (catches.isEmpty()) return out.append(body).toString();
    out.append("try {\n");
    StringTokenizer lines = new StringTokenizer(body, "\n");
    while (lines.hasMoreTokens()) out.append("\t").append(lines.nextToken()).append("\n");
    out.append("}\n");
    for (int i = 0; i < catches.size(); i++) {
      out.append("catch ( ").append(catches.elementAt(i)).append(" e ) {\n}\n");
    }
    return out.toString();
  }

  /**
   * Ends a statement with ';' and a line break, unless it already ends in ';' or '}'.
   */
  private static String terminate(String s) {
    String t = s.trim();
    if (t.length() == 0) return "";
    if (!t.endsWith(";") && !t.endsWith("}")) t += ";";
    return t + "\n";
  }

  private String join() {
    Vector all = new Vector(arguments);
    all.addAll(variables);
    all.addAll(trailingArgs);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < all.size(); i++) {
      if (i > 0) sb.append(", ");
      sb.append(all.elementAt(i));
    }
    return sb.toString();
  }

  private static String defaultValue(String declaration) {
    String type = declaration.substring(0, declaration.lastIndexOf(' ')).trim();
    if (type.equals("boolean")) return "false";
    if (type.equals("int") || type.equals("long") || type.equals("short") || type.equals("byte")
      || type.equals("char") || type.equals("float") || type.equals("double")) return "0";
    return "null";
  }

  /**
   * The named exceptions without repeats, each subclass ahead of its superclasses so that every
   * catch clause can be reached.
   */
  private Vector catchOrder() {
    Vector names = new Vector();
    Vector classes = new Vector();
    for (int i = 0; i < exceptions.size(); i++) {
      String name = (String) exceptions.elementAt(i);
      Class c = resolve(name);
      if (names.contains(name) || (c != null && classes.contains(c))) continue;
      int at = names.size();
      for (int j = 0; j < names.size(); j++) {
        Class other = (Class) classes.elementAt(j);
        if (c != null && other != null && other.isAssignableFrom(c)) {
          at = j;
          break;
        }
      }
      names.insertElementAt(name, at);
      classes.insertElementAt(c, at);
    }
    return names;
  }

  private static final String[] PACKAGES = { "", "java.lang.", "java.io.", "java.net.", "java.sql." };

  private static Class resolve(String name) {
    for (int i = 0; i < PACKAGES.length; i++) {
      try {
        return Class.forName(PACKAGES[i] + name);
      }
      catch (ClassNotFoundException x) { }
    }
    return null;
  }

}
