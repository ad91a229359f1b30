package com.qz.game.ad;

/**
 * Outcome of a rewarded ad: sucess when the reward was earned, error otherwise.
 */
public interface IAdListener {
    void sucess();
    void error();
}
