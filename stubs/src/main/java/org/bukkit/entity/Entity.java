// Stand-in for Bukkit's Entity: something that can carry a passenger.
package org.bukkit.entity;

public class Entity {
	private Entity vehicle;

	public Entity getVehicle() {
		return vehicle;
	}

	public void setPassenger(Entity passenger) {
		passenger.vehicle = this;
	}
}
