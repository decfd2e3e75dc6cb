// Stand-in for STM32CubeMX: the parser of an IP.
package com.st.microxplorer.util;

import java.util.SortedMap;
import java.util.TreeMap;

public class Parser {
    public final SortedMap<String, SemaphoreTrue> semaphores = new TreeMap<>();

    public void addSemaphore(String name, SemaphoreTrue semaphore) {
        semaphores.put(name, semaphore);
    }

    public void removeSemaphore(String name) {
        semaphores.remove(name);
    }

    public boolean checkCondition(String name) {
        return semaphores.containsKey(name);
    }
}
