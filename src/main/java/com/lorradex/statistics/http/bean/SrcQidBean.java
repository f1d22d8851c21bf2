package com.lorradex.statistics.http.bean;

/**
 * Answer of App.Device.QueryGuiyin: the install's attribution channel.
 */
public class SrcQidBean {
    public String srcqid;
}
