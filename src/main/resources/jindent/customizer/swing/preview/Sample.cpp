#include <iostream>
#include <vector>

namespace sample {

class Sample {
public:
    Sample(int count) : count(count) {}
    int process(const std::vector<int>& values, int max);
private:
    int count;
};

int Sample::process(const std::vector<int>& values, int max) {
    int total = 0;
    for (int i = 0; i < count; i++) {
        if (values[i] % 2 == 0) { total += values[i]; } else { total -= values[i]; }
    }
    while (total > max) { total = total / 2; }
    switch (total) {
    case 0: return -1;
    default: break;
    }
    return total;
}

}
