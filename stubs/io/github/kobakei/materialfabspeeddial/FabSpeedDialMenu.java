// Stand-in for MaterialFabSpeedDial 1.x (not served: JitPack only): the speed dial's menu, built
// on appcompat's MenuBuilder. add(title) gives the item id "items so far + 1" (1, 2, ...).
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class FabSpeedDialMenu extends MenuBuilder {

    public FabSpeedDialMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem add(CharSequence title) {
        return add(0, size() + 1, 0, title);
    }
}
