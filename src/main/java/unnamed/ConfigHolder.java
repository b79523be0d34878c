/*
 * Abstract ConfigBase subclass whose subclasses must each supply a Config through getConfig.
 */
package unnamed;

public abstract class ConfigHolder extends ConfigBase {
   public abstract Config getConfig();
}
