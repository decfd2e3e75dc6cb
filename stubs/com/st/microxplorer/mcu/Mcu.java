// Stand-in for STM32CubeMX: the MCU.
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.ProjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mcu {
    final ProjectFactory project = new ProjectFactory();
    final NVICService nvicService = new NVICService();
    final Map<String, List<UserDMARequest>> dmaRequests = new HashMap<>();

    public ProjectFactory getProject() {
        return project;
    }

    public NVICService getNVICService() {
        return nvicService;
    }

    public void addDmaRequest(String dmaName, UserDMARequest request) {
        dmaRequests.computeIfAbsent(dmaName, name -> new ArrayList<>()).add(request);
    }

    public IDMAService getDmaService(String dmaName) {
        List<UserDMARequest> requests = dmaRequests.get(dmaName);
        return requests == null ? null : () -> requests;
    }
}
