package com.TalleZa;

public final class R {}
