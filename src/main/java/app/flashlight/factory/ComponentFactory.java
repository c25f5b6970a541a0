/*
 * Declares one factory method: from a class and a ClassKey, return another ComponentFactory.
 */
package app.flashlight.factory;

import keys.ClassKey;

public interface ComponentFactory {
    ComponentFactory create(Class type, ClassKey key);
}
