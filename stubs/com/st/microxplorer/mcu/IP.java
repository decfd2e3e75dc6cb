// Stand-in for STM32CubeMX: an IP of the MCU.
package com.st.microxplorer.mcu;

import com.st.microxplorer.util.Parser;

public class IP {
    public final String name;
    public final Parser parser = new Parser();

    public IP(String name) {
        this.name = name;
    }
}
