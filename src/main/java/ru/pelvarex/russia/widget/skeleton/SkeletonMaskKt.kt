package ru.pelvarex.russia.widget.skeleton
