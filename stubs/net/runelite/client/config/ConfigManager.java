// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class ConfigManager
{
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, String value)
    {
        values.put(group + "." + key, value);
    }

    /** Answers each item with the value stored under its group and key, else with the interface's default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            Class<?> returnType = method.getReturnType();
            if (value == null)
            {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (returnType == boolean.class)
            {
                return Boolean.parseBoolean(value);
            }
            if (returnType.isEnum())
            {
                return Enum.valueOf((Class) returnType, value);
            }
            if (returnType == ConfigStorageBox.class)
            {
                // a stored equipment setup: its item ids, separated by anything but digits
                int[] ids = Arrays.stream(value.split("\\D+")).filter(id -> !id.isEmpty()).mapToInt(Integer::parseInt).toArray();
                return new ConfigStorageBox<>(new EquipmentSetup(ids));
            }
            // Any other return type, such as int, comes back as the stored String here, whereas
            // RuneLite's converts it.
            return value;
        }));
    }
}
