// Stand-in for STM32CubeMX: a DMA controller's service.
package com.st.microxplorer.mcu;

import java.util.List;

public interface IDMAService {
    List<UserDMARequest> getUserRequests();
}
