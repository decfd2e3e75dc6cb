// Stand-in for STM32CubeMX: a DMA request of the project.
package com.st.microxplorer.mcu;

import java.util.List;

public class UserDMARequest {
    final String name;
    final String flowName;
    final String emitterName;
    final List<DMARequestConfig> configs;

    public UserDMARequest(String name, String flowName, String emitterName, List<DMARequestConfig> configs) {
        this.name = name;
        this.flowName = flowName;
        this.emitterName = emitterName;
        this.configs = configs;
    }

    public String getName() {
        return name;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getEmitterName() {
        return emitterName;
    }

    public List<DMARequestConfig> getConfigs() {
        return configs;
    }
}
