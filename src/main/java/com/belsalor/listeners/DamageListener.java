/*
 * Passes each hit from one player on another to CombatManager.handleDamage, attacker first. A hit
 * where either side is not a player, such as a mob or an arrow, is dropped.
 */
package com.belsalor.listeners;

import com.belsalor.managers.CombatManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Damage Listener
 *
 * <p>Tags both players in combat when a player damages another player.
 */
public class DamageListener implements Listener {

    private final CombatManager combatManager;

    public DamageListener(CombatManager combatManager) {
        this.combatManager = combatManager;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Both pattern variables bind only when each side is a player, so handleDamage never gets
        // null.
        if (event.getDamager() instanceof Player damager && event.getEntity() instanceof Player damaged) {
            combatManager.handleDamage(damager, damaged);
        }
    }

}
