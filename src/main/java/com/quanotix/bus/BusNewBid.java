package com.quanotix.bus;

/**新会员尊享标投标*/
public class BusNewBid {
}
