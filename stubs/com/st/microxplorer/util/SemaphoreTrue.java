// Stand-in for STM32CubeMX: a code generation semaphore.
package com.st.microxplorer.util;

public class SemaphoreTrue {
    final String name;

    public SemaphoreTrue(String name) {
        this.name = name;
    }
}
