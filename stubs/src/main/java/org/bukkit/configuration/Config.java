/** Stand-in for a plug-in's config: config.yml over the bundled defaults. */
package org.bukkit.configuration;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Config {
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public Config(File file, InputStream defaults) {
        this.file = file;
        values = read(file.exists() ? file : null);
        this.defaults = read(defaults);
    }

    public Config options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        if (copy) {
            defaults.forEach(values::putIfAbsent);
        }
    }

    public Object get(String key) {
        return values.getOrDefault(key, defaults.get(key));
    }

    /**
     * A missing key without a default makes this throw, while Bukkit's getInt returns 0.
     */
    public int getInt(String key) {
        return (Integer) get(key);
    }

    public boolean getBoolean(String key) {
        return (Boolean) get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return get(key) != null;
    }

    public void save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(Object from) {
        try (InputStream in = from instanceof File ? new FileInputStream((File) from) : (InputStream) from) {
            Map<String, Object> map = in == null ? null : new Yaml().load(in);
            return map != null ? map : new LinkedHashMap<>();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
