// Stand-in for Bukkit's PlayerInventory: 36 slots and 4 armour slots; a shorter array empties the slots after it.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private ItemStack[] contents = new ItemStack[36], armor = new ItemStack[4];

	public ItemStack[] getContents() { return contents.clone(); }
	/**
	 * Longer arrays get cut; Bukkit throws.
	 */
	public void setContents(ItemStack[] items) { contents = Arrays.copyOf(items, 36); }
	public ItemStack[] getArmorContents() { return armor.clone(); }
	public void setArmorContents(ItemStack[] items) { armor = Arrays.copyOf(items, 4); }
}
