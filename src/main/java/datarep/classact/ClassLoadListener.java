/*
 * Callback that receives the name of each class a loader reports loading.
 */
package datarep.classact;

/**
 * An interface that allows you to intercept the name of a class
 * when it is loaded.
 */
public interface ClassLoadListener {
  public void onClassLoaded(String className) throws IllegalArgumentException;
}
