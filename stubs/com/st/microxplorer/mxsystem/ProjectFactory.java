// Stand-in for STM32CubeMX: the open project.
package com.st.microxplorer.mxsystem;

public class ProjectFactory {
}
