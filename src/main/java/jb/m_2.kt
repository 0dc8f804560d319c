package jb

/** A descriptor renderer and its options (a_2). */
class m_2(@JvmField val a_2: s_2)
