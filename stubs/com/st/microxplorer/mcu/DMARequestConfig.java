// Stand-in for STM32CubeMX: a DMA request config.
package com.st.microxplorer.mcu;

public interface DMARequestConfig {
    String getEmitterName();
}
