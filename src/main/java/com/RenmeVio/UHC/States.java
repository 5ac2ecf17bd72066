/*
 * Lobby and running-game phases held in Core's static state.
 */
package com.RenmeVio.UHC;

public enum States {
    WAITING, INGAME;
}
