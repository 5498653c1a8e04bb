/*
 * Holds one menu entry as an int id, an int icon value and a name. The single constructor sets all
 * three, and setters can change each one later.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.Modal;

public class MenuModal {
    int MenuId;
    int MenuIcon;
    String MenuName;

    public MenuModal(int MenuId, int MenuIcon, String MenuNane) {
        this.MenuId = MenuId;
        this.MenuIcon = MenuIcon;
        this.MenuName = MenuNane;
    }

    public int getMenuId() {
        return MenuId;
    }

    public void setMenuId(int menuId) {
        MenuId = menuId;
    }

    public int getMenuIcon() {
        return MenuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        MenuIcon = menuIcon;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }
}
