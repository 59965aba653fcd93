package com.quanotix.bus;

/**切换到天天盈*/
public class BusSwitchDayInvest {
}
