package com.quanotix.bus;

/**天天盈买入*/
public class BusBid {
}
