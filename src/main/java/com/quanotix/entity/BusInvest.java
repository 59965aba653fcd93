package com.quanotix.entity;

/**投资(投资用户)*/
public class BusInvest {
}
