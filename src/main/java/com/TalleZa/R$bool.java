package com.TalleZa;

public final class R$bool {
  /**
   * The abs__ prefix marks configuration values from the action bar compatibility resources. A
   * theme or qualified resource folder can override them.
   */
  public static final int abs__action_bar_embed_tabs=0x7f070000;
  public static final int abs__action_bar_expanded_action_views_exclusive=0x7f070002;
  /**
     * Whether action menu items should display in ALL CAPS or not.
     * Default based on theme or device. If a theme desires a different default,
     * it can override it.
     */
  public static final int abs__config_actionMenuItemAllCaps=0x7f070004;
  /**
     * Whether action menu items should obey the "withText" request or not.
     * Default based on theme or device. If a theme wants to ensure text is or is not shown,
     * it can override this.
     */
  public static final int abs__config_allowActionMenuItemTextWithIcon=0x7f070005;
  public static final int abs__config_showMenuShortcutsWhenKeyboardPresent=0x7f070003;
  public static final int abs__split_action_bar_is_narrow=0x7f070001;
}
