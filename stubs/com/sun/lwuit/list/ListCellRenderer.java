/*
 * Stand-in for LWUIT's ListCellRenderer, written for this project: LWUIT is served by no
 * registry. A List paints each row from the component that it returns.
 */
package com.sun.lwuit.list;

import com.sun.lwuit.Component;
import com.sun.lwuit.List;

public interface ListCellRenderer {

    Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected);

    Component getListFocusComponent(List list);
}
