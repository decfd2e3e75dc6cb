// Stand-in for STM32CubeMX: the NVIC service of the MCU.
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class NVICService {
    public final List<String> ipDependencies = new ArrayList<>();

    public void addIPDependency(String ipName) {
        ipDependencies.add(ipName);
    }
}
