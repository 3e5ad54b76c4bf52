/*
 * Creates threads that all carry the given name, or Java's default thread name when the factory
 * was built without one.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

  private final String name;

  public NamedThreadFactory(String name) {
    this.name = name;
  }

  public NamedThreadFactory() {
    this(null);
  }

  @Override
  public Thread newThread(Runnable r) {
    return name != null ? new Thread(r,name) : new Thread(r);
  }
}
