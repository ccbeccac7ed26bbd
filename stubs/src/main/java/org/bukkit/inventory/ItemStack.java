// Stand-in for Bukkit's ItemStack: an item known by its type.
package org.bukkit.inventory;

public class ItemStack {
	private final String type;

	public ItemStack(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return type;
	}
}
