package com.quanotix.entity;

/**开户*/
public class BusOpen{
}
